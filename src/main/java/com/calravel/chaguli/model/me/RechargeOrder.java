package com.calravel.chaguli.model.me;

public class RechargeOrder {

}
