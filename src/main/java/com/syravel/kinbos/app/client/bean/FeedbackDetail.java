/*
 * One feedback item with its submitter, content, reply, state and attached images.
 */
package com.syravel.kinbos.app.client.bean;

import java.io.Serializable;
import java.util.List;

public class FeedbackDetail {

    public String content;
    public String createTime;
    public int id;
    public String replayTime;
    public int replayerId;
    public String resultContent;
    public int state;
    public int submiterId;
    public String submiterName;
    public List<Images> feedbackImg;

    /**
     * Images is Serializable, so it can travel in Intent or Bundle extras; the outer class is not.
     */
    public static class Images implements Serializable{
        public String picUrl;
        public int id;
        public int picType;
        public String targetId;
    }
}
