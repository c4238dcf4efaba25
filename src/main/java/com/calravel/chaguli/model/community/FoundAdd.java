/*
 * Has no fields, so reading any JSON into it keeps nothing.
 */
package com.calravel.chaguli.model.community;

public class FoundAdd {

}
