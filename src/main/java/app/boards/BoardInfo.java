package app.boards;

/**
 * One board of the achieved-boards list. requiredXp is the XP that unlocks it, price its cost in
 * coins, and attribute its modifier (0 none, 1 +1 XP, 2 +1 score), saved as "boardAttribute".
 */
public final class BoardInfo {
    public final String name;
    public final String imageFile;
    public final String unlockText;
    public final int requiredXp;
    public final int price;
    public final int attribute;

    public BoardInfo(String name, String imageFile, String unlockText, int requiredXp, int price) {
        this(name, imageFile, unlockText, requiredXp, price, 0);
    }

    public BoardInfo(String name, String imageFile, String unlockText, int requiredXp, int price, int attribute) {
        this.name = name;
        this.imageFile = imageFile;
        this.unlockText = unlockText;
        this.requiredXp = requiredXp;
        this.price = price;
        this.attribute = attribute;
    }
}
