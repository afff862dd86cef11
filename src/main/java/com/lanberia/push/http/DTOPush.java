/*
 * Declares a type that extends BaseDTO and adds no fields or methods of its own.
 */
package com.lanberia.push.http;

import com.dorromex.baselib.base.http.BaseDTO;

public class DTOPush extends BaseDTO {

}
