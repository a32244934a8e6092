package cn.stgame.title.model.api.usr;

/**
 * Stands in for the rank client's answer to a new role: its id.
 */
public interface CreateRoleCallback {
	void onRoleCreated(int roleId);
}
