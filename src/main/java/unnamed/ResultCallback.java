package unnamed;

public interface ResultCallback2 {
    void onSuccess();

    void onFailure(int code);
}
