// Stand-in for the RxVolley library's Result: only named as a parameter type, no member is used.
package com.kymjs.rxvolley.rx;

public class Result {
}
