package com.calbelor.di;

public final class R { private R() {} }
