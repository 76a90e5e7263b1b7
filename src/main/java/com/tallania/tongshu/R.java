package com.tallania.tongshu;

public final class R {
}
