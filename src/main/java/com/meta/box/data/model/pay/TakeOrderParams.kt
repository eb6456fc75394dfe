/*
 * Holds the list of products that make up one order.
 */
package com.meta.box.data.model.pay

data class TakeOrderParams(
  val products: List<Product>,
)
