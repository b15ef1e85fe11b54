package com.lantelio.app.b.bean

/** A body with no fields: it is sent as {}. */
class EmptyRequest
