package com.ixvera.lib.tiktok.util;

/**
 * 吐司：视频库里的名字，方法都来自 com.ixvera.base.utils.ToastUtils
 */
public class ToastUtils extends com.ixvera.base.utils.ToastUtils {
}
