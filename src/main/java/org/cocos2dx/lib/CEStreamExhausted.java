package org.cocos2dx.lib;

import java.io.IOException;

/**
 *
 * 流读取结束异常
 */
public class CEStreamExhausted extends IOException {
}
