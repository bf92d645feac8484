package com.garrerex.YGFamily;

/**
 * 广场聊天SDK
 */
public class SquareChat {
}
