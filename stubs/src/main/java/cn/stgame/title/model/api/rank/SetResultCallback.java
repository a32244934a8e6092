package cn.stgame.title.model.api.rank;

/**
 * Stands in for the rank client's answer to a result: the percent of other players it beats.
 */
public interface SetResultCallback {
	void onResult(float percent);
}
