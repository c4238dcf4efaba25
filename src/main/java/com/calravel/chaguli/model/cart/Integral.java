package com.calravel.chaguli.model.cart;

import java.io.Serializable;

public class Integral implements Serializable {

}
