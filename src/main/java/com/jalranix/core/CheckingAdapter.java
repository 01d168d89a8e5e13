package com.jalranix.core;

/**
 * The type of CheckerActivity's checkingAdapter field; nothing uses it yet.
 */
public class CheckingAdapter {
}
