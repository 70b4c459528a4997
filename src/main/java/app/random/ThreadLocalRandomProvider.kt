/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom.
 */
package app.random

import app.randombase.RandomProviderBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * 基于 ThreadLocalRandom 的随机数提供者
 */
class ThreadLocalRandomProvider : RandomProviderBase() {

    /**
     * 生成指定范围内的随机整数
     * @param from 起始值（包含）
     * @param until 结束值（不包含）
     */
    override fun nextIntInRange(from: Int, until: Int): Int {
        val current = ThreadLocalRandom.current()
        // until is exclusive, so (1, 7) yields 1 to 6, and from at or above until throws
        // IllegalArgumentException.
        return current.nextInt(from, until)
    }

    /**
     * 获取当前线程的随机数生成器
     */
    override fun getCurrentRandom(): Random {
        val current = ThreadLocalRandom.current()
        return current
    }
}
