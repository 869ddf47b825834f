package smith.vocabulary.support;

/**
 * 账户检查成功后的回调
 */
public interface AccountCheckListener {

    /**
     * 验证成功时调用
     */
    public void onCompleted();

}
