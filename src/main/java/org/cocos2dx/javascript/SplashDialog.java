package org.cocos2dx.javascript;

/*
 * Type of AppActivity's splashDialog; showLoadingSplash() shows none
 */
public class SplashDialog {
}
