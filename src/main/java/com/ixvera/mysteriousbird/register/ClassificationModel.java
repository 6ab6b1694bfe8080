/*
 * Holds one product subcategory as a read-only id and name pair.
 */
package com.ixvera.mysteriousbird.register;

/**
 * 产品分类（原材料、设备的下级分类）
 */
public class ClassificationModel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
