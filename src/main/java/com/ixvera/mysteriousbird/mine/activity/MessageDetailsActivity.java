/*
 * Shows one notice message. It fills time, title, synopsis and image from the NoticeMessage passed
 * in the extras, and it also requests the message by id and sets time, title and full content on
 * success. The extras are read in initViewsAndEvents, and getIntentData is overridden to do
 * nothing.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.bean.MsgNewMsgBean;
import com.ixvera.mysteriousbird.mine.bean.NoticeMessage;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.bumptech.glide.Glide;

public class MessageDetailsActivity extends BaseActivity {
  @BindView(R2.id.iv_image)
  ImageView iv_image;
  @BindView(R2.id.tv_time)
  TextView tvTime;
  @BindView(R2.id.tv_title)
  TextView tvTitle;
  @BindView(R2.id.tv_desc)
  TextView tvDesc;
  private NoticeMessage data;
  private String msgId;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_message_details;
  }

  @Override
  protected void initViewsAndEvents() {
    initTitle("消息详情");
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      msgId = bundle.getString("MSG_ID");
      data = (NoticeMessage) bundle.getSerializable("data");
    }
    // The request is started even without extras, in which case msgId is still null. Its success
    // handler updates only the three text views, so the image comes only from the passed data.
    getNoticeDetail();
    if (data != null) {
      tvTime.setText(data.getCreate_time());
      tvTitle.setText(data.getTitle());
      tvDesc.setText(data.getSynopsis());
      Glide.with(this).load(data.getImg_url()).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(iv_image);
    }
  }

  @Override
  protected void getIntentData(Intent intent) {

  }

  @OnClick(R2.id.rl_back)
  public void onViewClicked() {
    finish();
  }

  public void getNoticeDetail() {
    ProRequest.get(this)
      .setUrl(MineRequestApi.getUrl("/api/v2/5cc56966e9287"))
      .addParam("id", msgId)
      .build().postAsync(new ICallback<MyBaseResponse<MsgNewMsgBean>>() {
      @Override
      public void onSuccess(MyBaseResponse<MsgNewMsgBean> result) {
        if (result != null && result.data != null) {
          tvTime.setText(result.data.getCreate_time());
          tvTitle.setText(result.data.getTitle());
          // The response's content takes the place of the synopsis shown from the passed data.
          tvDesc.setText(result.data.getContent());
        }
      }

      @Override
      public void onFail(int code, String msg) {

      }
    });
  }
}
