package com.ixvera.lib.tiktok.util;

/**
 * 尺寸和屏幕工具：视频库里的名字，方法都来自 com.ixvera.base.utils.DensityUtil
 */
public class DensityUtil extends com.ixvera.base.utils.DensityUtil {
}
