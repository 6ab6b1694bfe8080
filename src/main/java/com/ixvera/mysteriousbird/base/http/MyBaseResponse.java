/*
 * Generic JSON reply envelope with status code, payload, message and time; code 1 means success.
 */
package com.ixvera.mysteriousbird.base.http;

import java.io.Serializable;

/**
 *  类的描述:接口返回json序列化
 */
public class MyBaseResponse<T> implements Serializable {
	public int code;
	public T data; //返回数据
	public String msg;
	public String time;

	public boolean isSucc(){
		return code==1;
	}
}
