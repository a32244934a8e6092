package cn.stgame.title.model.api.usr;

/**
 * Stands in for the rank client's answer to a rename.
 */
public interface RenameCallback {
	void onRenamed();
}
