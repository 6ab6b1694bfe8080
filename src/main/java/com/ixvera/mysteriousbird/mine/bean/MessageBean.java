/*
 * Empty Serializable marker type carrying no fields or state.
 */
package com.ixvera.mysteriousbird.mine.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
}
