/*
 * Holds an address key and a static, writable address-model list shared across the process.
 */
package com.ixvera.mysteriousbird.base;

import com.ixvera.mysteriousbird.base.bean.AddressModel;

import java.util.List;

public class ConstantConfig {
    public static final String ADDRESS = "address";
    public static List<AddressModel> addressModel;
}
