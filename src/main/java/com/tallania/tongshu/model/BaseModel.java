package com.tallania.tongshu.model;

import java.io.Serializable;

/**
 * JavaBeans 基础类
 */
public abstract class BaseModel implements Serializable {   

}
