/*
 * Holds one comment or like message: who acted, the reply text, and the target post's id, title,
 * content and media. Int codes decide how the target is shown.
 */
package com.ixvera.mysteriousbird.mine.bean;

/**
 * 评论（msg_type 6）或点赞（7）消息
 */
public class MessageContentBean {

    /**
     * Stays 0 if the response omits it, which matches neither the comment type nor the like type.
     */
    private int msg_type;
    /**
     * 1 资讯，2 短视频，其他为已删除
     */
    private int circle_type;
    /**
     * 点赞列表里资讯的配图：1 纯文字，2 图片，其他为视频封面
     */
    private int map_type;
    private String target_id;
    private String head_img;
    private String map;
    private String thumb;
    private String reply_content;
    private String user_nickname;
    private String to_user_nickname;
    private String content;
    private String circle_content;
    private String c_time;
    private String title;

    public int getMsg_type() {
        return msg_type;
    }

    /**
     * Returns the raw int. Any value other than 1 or 2 means the target is gone, so callers check
     * it before opening target_id.
     */
    public int getCircle_type() {
        return circle_type;
    }

    /**
     * Defaults to 0 when absent, which is neither 1 nor 2, so it falls into the video-cover case
     * of the note above.
     */
    public int getMap_type() {
        return map_type;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getMap() {
        return map;
    }

    public String getThumb() {
        return thumb;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getTo_user_nickname() {
        return to_user_nickname;
    }

    public String getContent() {
        return content;
    }

    public String getCircle_content() {
        return circle_content;
    }

    public String getC_time() {
        return c_time;
    }

    public String getTitle() {
        return title;
    }
}
