// Stand-in for the Cashfree SDK's order config models: plain value holders.
package com.cashfree.pg.core.hidden.network.response.models.config

class PaymentModes

class OrderDetails
