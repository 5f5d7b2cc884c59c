/*
 * Maps an ad source name to a reward listener: NullRewardListener for "TongWan",
 * EmptyRewardListener otherwise.
 */
package unnamed;

public class AltAdHandlerFactory {
    public static RewardListener createHandler(String adSource) {
        switch (adSource) {
            case "TongWan":
                return new NullRewardListener();
            default:
                return new EmptyRewardListener();
        }
    }
}
