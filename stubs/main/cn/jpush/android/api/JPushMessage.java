/*
 * Stand-in for the JPush push service SDK: JPushMessage, the result of an alias or tag operation,
 * carrying the sequence number the operation was started with.
 */
package cn.jpush.android.api;

public class JPushMessage {

    private int sequence;

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
