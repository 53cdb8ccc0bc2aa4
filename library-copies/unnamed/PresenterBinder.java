/*
 * A Function2 whose kind, fixed at construction, picks one of three ways to bind a PresenterHolder
 * to a ClientHost. Kind 0 attaches the host's channel state to the holder and pushes the holder's
 * config into it. Kind 1 sets the channel's listener. Every other kind installs a DispatchAction
 * built from the channel, a block and the channel's target. Kinds other than 0 read
 * holder.getChannel(), so they depend on the channel that kind 0 assigns.
 */
package unnamed;

public final class PresenterBinder implements Function2 {
    public final int kind;
    public final PresenterHolder presenter;

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        PresenterHolder holder = this.presenter;
        switch (i) {
            case 0: {
                Config config = holder.config;
                ClientHost user = (ClientHost) arg1;
                PresenterHolder pc = (PresenterHolder) arg2;
                ChannelState s = user.channelState;
                // The state is created lazily and cached on the host, so later bindings to the
                // same host reuse it.
                if (s == null) {
                    s = new ChannelState(user, config);
                    user.channelState = s;
                }
                holder.channel = s;
                holder.getChannel().reset();
                ChannelState channel = holder.getChannel();
                // This is a reference comparison, so an equal but distinct config still counts as
                // changed and triggers a refresh and an update request.
                if (channel.config != config) {
                    channel.config = config;
                    channel.refresh(false);
                    ClientHost.requestUpdate(channel.id, false, 7);
                }
                return unit;
            }
            case 1: {
                ClientHost user = (ClientHost) arg1;
                Listener listener = (Listener) arg2;
                holder.getChannel().listener = listener;
                return unit;
            }
            default: {
                ClientHost user = (ClientHost) arg1;
                Function2 block = (Function2) arg2;
                ChannelState s = holder.getChannel();
                String target = s.target;
                user.setAction(new DispatchAction(s, block, target));
                return unit;
            }
        }
    }

    public PresenterBinder(PresenterHolder presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }
}
