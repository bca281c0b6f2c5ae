package free.tube.premium.videoder.models;

/**
 * A device's subscription record as Firebase stores it under {@code subscriptions/<deviceId>}:
 * a bean with a no-arg constructor and getters/setters.
 */
public class SubscriptionData {
    private String deviceId;
    private long startDate;
    private long endDate;
    private String subscriptionType;
    private String paymentStatus;
    private String referralCode;
    private String referredBy;

    /** For Firebase's reader. */
    public SubscriptionData() {
    }

    public SubscriptionData(String deviceId, long startDate, long endDate,
                            String subscriptionType, String paymentStatus) {
        this.deviceId = deviceId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.subscriptionType = subscriptionType;
        this.paymentStatus = paymentStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getReferredBy() {
        return referredBy;
    }

    public void setReferredBy(String referredBy) {
        this.referredBy = referredBy;
    }

    /**
     * Whether the subscription runs now: now ≤ endDate. Firebase's writer also stores this as
     * "active" (and {@link #isExpired()} as "expired"); the reader skips them, having no setters.
     */
    public boolean isActive() {
        return System.currentTimeMillis() <= endDate;
    }

    /** The opposite of {@link #isActive()}: the end date has passed. */
    public boolean isExpired() {
        return !isActive();
    }
}
