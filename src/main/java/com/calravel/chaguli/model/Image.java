package com.calravel.chaguli.model;

public class Image {

}
