package com.ralrarix.halobus.bean.carport;

import java.io.Serializable;

/**
 * 车型列表中的一项
 */
public class CarModelListEntity implements Serializable {
}
