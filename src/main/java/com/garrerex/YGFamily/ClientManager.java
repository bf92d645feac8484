package com.garrerex.YGFamily;

/**
 * 聊天类管理
 */
public class ClientManager {
}
