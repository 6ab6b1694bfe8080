package com.ixvera.mysteriousbird.release.model;

/**
 * 发布费用（/api/v1/5f802beb5cb06，code=circle）
 */
public class PayMoneyModel {

    /**
     * 发布图文的费用，如 "5.00"
     */
    private String circle_cost;

    public String getCircle_cost() {
        return circle_cost;
    }

    public void setCircle_cost(String circle_cost) {
        this.circle_cost = circle_cost;
    }
}
