package com.ixvera.mysteriousbird.register;

/**
 * 认证审核状态
 */
public class SubmitReviewModel {
    /**
     * 1 审核中，2 审核通过，3 审核未通过
     */
    private int status;
    /**
     * 未通过的原因
     */
    private String reason;
    /**
     * 申请id
     */
    private int apply_id;

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public int getApply_id() {
        return apply_id;
    }
}
