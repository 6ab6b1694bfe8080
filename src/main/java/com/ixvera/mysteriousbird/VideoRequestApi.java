/*
 * Holds two request path constants, for video and leaderboard calls, next to those in
 * BaseRequestApi.
 */
package com.ixvera.mysteriousbird;

import com.ixvera.mysteriousbird.base.app.BaseRequestApi;

public class VideoRequestApi extends BaseRequestApi {
    // 视频
    public static final String URL_VIDEO = "/api/v1/617902daa5f78";
    // 榜单
    public static final String URL_LEADER_BOARD = "/api/v1/617a154a6fb80";
}
