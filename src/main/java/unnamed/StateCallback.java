package unnamed;

public interface StateCallback {
    void onComplete(boolean z);

    void onError();
}
