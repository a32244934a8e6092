/*
 * Declares an empty class with no fields or methods.
 */
package cn.torlefen.game.layer;

public class EmptyLayer {
}
