// Stand-in for the face-verification kit's result; the app reads none of its fields.
package com.alipay.face.api;

public class ZIMResponse {
}
