/*
 * One feed item, either a video or an article, that can be passed between screens as a Parcelable.
 * The Parcel constructor and writeToParcel must handle the same fields in the same order, select
 * included, so a new field has to be added at the same place in both. The counters, the is_ flags
 * and select have setters so they can be changed in place; the other fields are read-only once
 * built.
 */
package com.ixvera.mysteriousbird.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 资讯 / 视频（圈子）条目
 */
public class VideoModel implements Parcelable {
    private String aid;
    private int circle_id;
    /**
     * 发布者 id，0 为官方
     */
    private int user_id;
    private String user_nickname;
    private String head_img;
    private String title;
    private String content;
    private String create_time;
    private String video;
    private String thumb;
    private String auth_code;
    private List<String> imgs;
    private int likes;
    private int comments;
    private int collections;
    private int is_like;
    private int is_collection;
    private int is_follow;
    /**
     * 列表中是否选中（编辑模式）
     */
    private boolean select;

    /**
     * No-argument constructor; every field keeps its default value (null, 0 or false).
     */
    public VideoModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; one field out of place shifts
     * every later read, so swapping likes and comments would swap their counts without any error.
     */
    protected VideoModel(Parcel in) {
        aid = in.readString();
        circle_id = in.readInt();
        user_id = in.readInt();
        user_nickname = in.readString();
        head_img = in.readString();
        title = in.readString();
        content = in.readString();
        create_time = in.readString();
        video = in.readString();
        thumb = in.readString();
        auth_code = in.readString();
        // Pairs with writeStringList; a null list is written with a length of -1 and comes back as
        // null.
        imgs = in.createStringArrayList();
        likes = in.readInt();
        comments = in.readInt();
        collections = in.readInt();
        is_like = in.readInt();
        is_collection = in.readInt();
        is_follow = in.readInt();
        // select travels as a byte, 1 for true and 0 for false, matching the write below.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aid);
        dest.writeInt(circle_id);
        dest.writeInt(user_id);
        dest.writeString(user_nickname);
        dest.writeString(head_img);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(create_time);
        dest.writeString(video);
        dest.writeString(thumb);
        dest.writeString(auth_code);
        dest.writeStringList(imgs);
        dest.writeInt(likes);
        dest.writeInt(comments);
        dest.writeInt(collections);
        dest.writeInt(is_like);
        dest.writeInt(is_collection);
        dest.writeInt(is_follow);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field and uses it to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel in) {
            return new VideoModel(in);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };

    public String getAid() {
        return aid;
    }

    public int getCircle_id() {
        return circle_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getVideo() {
        return video;
    }

    public String getThumb() {
        return thumb;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getCollections() {
        return collections;
    }

    public void setCollections(int collections) {
        this.collections = collections;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
