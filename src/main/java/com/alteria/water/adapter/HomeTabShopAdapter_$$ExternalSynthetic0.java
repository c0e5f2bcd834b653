/*
 * Declares a public class with no declared fields or methods.
 */
package com.alteria.water.adapter;

public class HomeTabShopAdapter_$$ExternalSynthetic0 {
}
