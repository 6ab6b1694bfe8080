// Backend stand-in (replaces the app's remote HTTP API server for local runs and tests):
// orders for membership (16), publishing (18) and fair booths (19), at seed prices, plus the
// WeChat prepay and Alipay order-string answers. Billing is not rebuilt: every order stays unpaid
// until a test calls BackendServer.markOrderPaid from Java.
package com.ixvera.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static com.ixvera.backend.Api.empty;
import static com.ixvera.backend.Api.fail;
import static com.ixvera.backend.Api.obj;

final class OrderApi {
    private OrderApi() {
    }

    static void register(Api.Routes r) {
        r.add("/api/v1/5d784b976769e", OrderApi::create);
        r.add("/api/v1/5d7868c138418", OrderApi::wxPrepay);
        r.add("/api/v1/5d7a088403825", OrderApi::aliPay);
    }

    private static JsonObject info(Api.Req q) {
        String s = q.str("order_info");
        if (s == null) return new JsonObject();
        try {
            return JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail("订单信息格式错误");
        }
    }

    private static Object create(Api.Req q) {
        Store.User me = q.me();
        Store.Order o = new Store.Order();
        o.type = q.num("order_type", 0);
        o.info = info(q);
        if (o.type == 16) {
            o.price = Store.s(q.s.seedObject("member"), "price");
        } else if (o.type == 18) {
            String t = Store.s(o.info, "type");
            if (!"1".equals(t) && !"2".equals(t)) throw fail("发布类型错误");
            if ("2".equals(t) && empty(Store.s(o.info, "video"))) throw fail("请上传视频");
            if (empty(Store.s(o.info, "title")) && empty(Store.s(o.info, "content"))
                    && empty(Store.s(o.info, "imgs")) && empty(Store.s(o.info, "video"))) {
                throw fail("请输入标题/内容或上传图片/视频");
            }
            JsonObject cfg = q.s.seedObject("config").getAsJsonObject("circle");
            o.price = cfg == null ? "" : Store.s(cfg, "circle_cost");
        } else if (o.type == 19) {
            JsonObject f = FairApi.fair(q.s, q.str("product_id"));
            o.productId = f.get("exhibition_id").getAsInt();
            if (f.get("status").getAsInt() != 1) throw fail("该交易会不在报名时间内");
            if (FairApi.joined(q.s, o.productId, me)) throw fail("您已报名该交易会");
            o.price = Store.s(f, "activity_price");
        } else {
            throw fail("订单类型错误");
        }
        if (empty(o.price)) throw fail("价格未配置");
        o.sn = q.s.newOrderSn();
        o.userId = me.id;
        o.payType = q.str("pay_type", "wxpay");
        o.time = System.currentTimeMillis();
        q.s.orders.put(o.sn, o);
        // The app's video release has no payment step (it reports 发布成功 at once): the video goes out now.
        if (o.type == 18 && "2".equals(Store.s(o.info, "type"))) q.s.publish(me, o.info);
        return Api.ok("下单成功", obj("order_sn", o.sn, "order_type", o.type, "payable_money", o.price,
                "order_money", o.price, "pay_status", 0));
    }

    private static Store.Order unpaid(Api.Req q) {
        Store.User me = q.me();
        Store.Order o = q.s.orders.get(q.need("order_sn", "缺少订单号"));
        if (o == null || o.userId != me.id) throw fail("订单不存在");
        if (o.paid) throw fail("订单已支付");
        return o;
    }

    /** Prepay parameters for the WeChat SDK; the payment itself never completes here. */
    private static Object wxPrepay(Api.Req q) {
        Store.Order o = unpaid(q);
        // sign and partnerid are fixed strings, not a signature over these fields, unlike WeChat
        // Pay, where the server signs the prepay parameters with the merchant key.
        return obj("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", "prepay-" + o.sn,
                "package", "Sign=WXPay", "noncestr", q.s.randomCode(16),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in");
    }

    /** Order string for the Alipay SDK (a JSON string); the payment itself never completes here. */
    private static Object aliPay(Api.Req q) {
        Store.Order o = unpaid(q);
        // Carries a fixed sign and no biz_content, unlike a real Alipay order string, which is
        // signed over its parameters.
        return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + o.sn + "&total_amount=" + o.price
                + "&sign=stand-in";
    }
}
