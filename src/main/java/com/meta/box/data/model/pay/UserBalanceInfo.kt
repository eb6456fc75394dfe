package com.meta.box.data.model.pay

/**
 * Body of the balance query; the backend finds the user from the request's own headers, so it
 * carries no fields.
 */
class UserBalanceInfo
