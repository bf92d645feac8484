/*
 * Holds a lazily created, process-wide instance for one-to-one chat. Its fetch, send and list
 * methods have empty bodies, and a helper turns an exception into a boolean.
 */
package com.garrerex.YGFamily;

/**
 * 1v1聊天功能类
 */
public class SingleChat {
    private static SingleChat stSingleChat;

    public static synchronized SingleChat getInstance(){
        if(stSingleChat == null){
            stSingleChat =  new SingleChat();
        }

        return stSingleChat;
    }

    //拉取1v1聊天的的记录
    public void getConversation(String memberId,String targetmemberId,String content){

    }

    //发送1v1消息的回调
    public void sendMessageCallBack(String content){

    }

    //发送1v1消息
    public void sendMessage(String memberId,String targetmemberId,String content){

    }

    //拉取1v1聊天列表记录
    public void getConversationList(String memberId){

    }

    /**
     * Prints the stack trace and returns false for a non-null exception; null yields true.
     */
    protected boolean filterException(Exception exception){
        if(exception != null){
            exception.printStackTrace();
            return  false;
        }
        return true;
    }
}
