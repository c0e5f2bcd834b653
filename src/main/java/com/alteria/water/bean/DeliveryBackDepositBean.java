/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.alteria.water.bean;

public class DeliveryBackDepositBean {
}
