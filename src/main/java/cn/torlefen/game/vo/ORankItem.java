/*
 * Rank entry; WinRankLayer treats uid 0 as the current player.
 */
package cn.torlefen.game.vo;

import cn.stgame.engine.core.BaseVo;

public class ORankItem extends BaseVo {

	public int uid;
	public int rank;
	public int bestScore;
	public int thanId;
	public String name;

}
