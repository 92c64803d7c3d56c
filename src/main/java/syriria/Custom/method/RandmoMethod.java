package syriria.Custom.method;

import java.util.Random;

public class RandmoMethod {

    private static final Random random = new Random();

    /**
     * 根据概率执行方法
     * @param percentage 执行方法的概率百分比（1-100）
     * @return 是否执行了方法
     */
    public static boolean RandmoMethod(int percentage) {
        int randomValue = random.nextInt(100) + 1; // 生成1-100的随机数
        // Values of 0 or less never pass, and 100 or more always pass. Example: 25 passes one time
        // in four.
        return randomValue <= percentage; // 当随机数小于等于概率值时执行
    }

}
