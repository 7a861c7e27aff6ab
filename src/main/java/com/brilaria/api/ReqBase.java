/*
 * A plain holder for one public operation flag, which starts at 1.
 */
package com.brilaria.api;

public class ReqBase {

    public int oper_flag = 1;
}
