package download;

/**
 * Tally of the restore check's purchase queries (PurchaseFlow.launchPurchase, RequestTask case 1):
 * total queries sent, processed answers, and whether any purchase restored the ads removal.
 */
public final class DownloadTask {
    public int total;
    public int processed;
    public boolean restored;
}
